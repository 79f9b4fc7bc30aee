/*
 * Adds nothing to OldManHomeDDYDBean; OldManHomeYBCXBean extends it.
 */
package cn.melreza.app.neimenggu.model;

public class OldManHomeDDYYBean extends OldManHomeDDYDBean {
}
