/*
 * Declares the type only. It has no fields or methods.
 */
package cn.melreza.app.neimenggu.util;

public class MeKeyUtil {
}
