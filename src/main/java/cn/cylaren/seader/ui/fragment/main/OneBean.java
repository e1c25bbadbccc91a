/*
 * Empty class with no fields or methods.
 */
package cn.cylaren.seader.ui.fragment.main;

public class OneBean {
}
