/*
 * Callback with a single method that receives the integer index of the selected item.
 */
package cn.melreza.app.neimenggu.listener;

public interface OnWheelSelectedListener {
    void onItemSelectedListener(int index);
}
