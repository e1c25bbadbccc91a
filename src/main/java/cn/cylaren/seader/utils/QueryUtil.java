/*
 * Declares an empty public class with no fields or methods.
 */
package cn.cylaren.seader.utils;

public class QueryUtil {
}
