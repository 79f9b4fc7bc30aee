// Stand-in for the ID-card OCR engine (com.idcard): no engine on this host.
package com.idcard;

public enum TengineID {
    TIDCARD2
}
