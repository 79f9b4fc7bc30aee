/*
 * Callbacks a notice dialog calls for its submit and cancel actions.
 */
package com.syrirex.ro.callback;

public interface DialogListener {

    void onSubmit();

    void onCancel();
}
