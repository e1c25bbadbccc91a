/*
 * Declares an empty SkinActivity class without members or supertype.
 */
package cn.cylaren.seader.ui.activity

class SkinActivity  {
}
