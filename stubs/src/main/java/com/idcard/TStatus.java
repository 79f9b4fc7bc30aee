// Stand-in for the ID-card OCR engine (com.idcard): no engine on this host.
package com.idcard;

public enum TStatus {
    TR_OK, TR_FAIL, TR_TIME_OUT
}
