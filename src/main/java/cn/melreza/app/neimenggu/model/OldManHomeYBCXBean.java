/*
 * Adds nothing to OldManHomeDDYYBean; OldManHomeGRZHBean extends it.
 */
package cn.melreza.app.neimenggu.model;

public class OldManHomeYBCXBean extends OldManHomeDDYYBean {
}
