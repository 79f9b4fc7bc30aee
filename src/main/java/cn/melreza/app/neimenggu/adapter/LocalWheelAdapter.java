/*
 * Wraps a list of LocalDataBean subtypes for a pickerview wheel, so the wheel displays each bean's
 * getValue() result rather than the bean itself.
 */
package cn.melreza.app.neimenggu.adapter;

import cn.melreza.app.neimenggu.model.LocalDataBean;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.List;

public class LocalWheelAdapter<T extends LocalDataBean> extends ArrayWheelAdapter<T> {
    public LocalWheelAdapter(List<T> items) {
        super(items);
    }

    @Override
    public Object getItem(int index) {
        // The cast always holds because T is bounded by LocalDataBean.
        return ((LocalDataBean) super.getItem(index)).getValue();
    }

    @Override
    public int getItemsCount() {
        return super.getItemsCount();
    }

    @Override
    public int indexOf(Object o) {
        return super.indexOf(o);
    }
}
