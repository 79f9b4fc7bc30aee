package cn.melreza.app.neimenggu.model;

/**
 * Link of the elder-home bean chain for the e-voucher row (type TYPE_YBDZPZ); it adds no fields.
 */
public class OldManHomeYBDZPZBean extends OldManHomeGRZHBean {
}
