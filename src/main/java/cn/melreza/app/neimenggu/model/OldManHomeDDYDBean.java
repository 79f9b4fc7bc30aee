/*
 * An empty class with no fields or methods; OldManHomeDDYYBean extends it.
 */
package cn.melreza.app.neimenggu.model;

public class OldManHomeDDYDBean {
}
