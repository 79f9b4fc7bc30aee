/*
 * Receives the single outcome of one OCR run: parsed card data, an error, or a cancellation.
 */
package com.syrirex.ro.hardware.ocrmanager;

import com.syrirex.ro.entity.CardReadInfo;

public interface OCRProcessListener {//扫描结果回调
    void OCRData(CardReadInfo cardReadInfo);

    void OCRError(Throwable throwable);

    void OCRCancel();

}
