// Stand-in for the face SDK's liveness settings: the frontal-face and occlusion filter switches.
package com.syrirex.sdk;

public class AEFaceAlive {
    public static boolean ZHENGLIAN_FILTER = false;
    public static boolean ZHEDANG_FILTER = false;
}
