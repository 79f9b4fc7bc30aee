// Stand-in for Luban 1.1 (not served): which pictures get compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
