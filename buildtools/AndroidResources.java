// Build step run by exec-maven-plugin in generate-sources: unpacks the AARs that
// maven-dependency-plugin copied to target/aars (classes into target/classes, res
// for aapt), then has aapt link the resources into target/resources.ap_ and write R
// for the manifest package and every --extra-packages package, and tells
// Robolectric where the resource apk is.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * All state is static and final; main does the whole job in one pass, and unjar is its only
 * helper.
 */
public class AndroidResources {
    // packages whose code imports its own R (androidx.cardview and androidx.lifecycle.runtime keep their committed R;
    // com.lxj.xpopup is a stand-in in stubs/ with layouts in stubs/res)
    static final List<String> OWN_PACKAGES = List.of("com.dorleren.baseandroiddevlibrary", "cn.melreza.app.commonlib",
            "com.syrirex.sdk", "com.syrirex.doublecam", "com.fenbetor.gad.checkupdatelib", "com.lxj.xpopup");
    /**
     * A package found in an AAR manifest is left out of --extra-packages when it is listed here,
     * so aapt writes no second R for it into generated-sources/r.
     */
    static final Set<String> COMMITTED_R = Set.of("androidx.cardview", "androidx.lifecycle.runtime");

    /**
     * args[0] is the project base directory and args[1] is the framework resource file given to
     * aapt with -I. The steps run in order: unpack every AAR, run aapt on the collected res dirs,
     * then write the test config.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        String frameworkRes = args[1];
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path aarRes = target.resolve("aar-res");
        Files.createDirectories(classes);
        // A LinkedHashSet keeps OWN_PACKAGES first in insertion order and drops duplicates, so a
        // package that is both listed here and named by an AAR manifest goes to --extra-packages
        // once.
        Set<String> packages = new LinkedHashSet<>(OWN_PACKAGES);
        List<Path> resDirs = new ArrayList<>();
        // The project's own res is added before stubs/res and every AAR's res, so it is always the
        // first -S on the command line.
        resDirs.add(base.resolve("src/main/res"));
        if (Files.isDirectory(base.resolve("stubs/res"))) resDirs.add(base.resolve("stubs/res"));
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting by file name makes the unpack order, and with it the -S order and which jar's
        // class wins, the same on every run.
        Arrays.sort(aars);
        for (File aar : aars) {
            // Each AAR gets its own directory under target/aar-res, so foo-1.0.aar unpacks its
            // resources to target/aar-res/foo-1.0/res/...
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path res = aarRes.resolve(name);
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and any jars under libs/ are expanded straight into
                    // target/classes. An entry with the same path in a later AAR replaces the
                    // earlier one, because unjar copies with REPLACE_EXISTING.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/")) {
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // For example, <id name="foo"/> becomes <item type="id" name="foo"/>, and
                        // <attr format="color|reference" name="android:textColor" loses its
                        // format.
                        if (n.startsWith("res/values") && n.endsWith(".xml")) {
                            // aapt v1 rejects <id name="x"/> and a format given again to an android: attr
                            data = new String(data, "UTF-8").replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                    .replaceAll("<attr format=\"[a-z|]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"").getBytes("UTF-8");
                        } else if (n.startsWith("res/layout") && n.endsWith(".xml")) {
                            // ...and an @id/ used before the layout that declares it with @+id/
                            data = new String(data, "UTF-8").replace("\"@id/", "\"@+id/").getBytes("UTF-8");
                        }
                        Files.write(out, data);
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The AAR's package is taken from the first package="..." in the manifest
                        // text. A manifest with no match adds nothing.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        if (m.find() && !COMMITTED_R.contains(m.group(1))) packages.add(m.group(1));
                    }
                }
            }
            // Only an AAR that held at least one res/ file becomes an -S directory.
            if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res"));
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("resources.ap_");
        // -m makes aapt write R.java under -J, -f overwrites an existing apk, and --extra-packages
        // takes the set joined with colons (for example a.b:c.d), so an R with the same ids is
        // written for each of those packages as well.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", rDir.toString(), "-F", apk.toString(), "--extra-packages", String.join(":", packages)));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // inheritIO sends aapt's output and errors straight to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build here, before the test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_custom_package=cn.melreza.app.neimenggu\n");
    }

    /**
     * Reads entries until getNextEntry returns null. META-INF entries are skipped, so no jar's
     * manifest or signature files are copied into target/classes.
     */
    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // Files.copy reads zin only to the end of the current entry, after which getNextEntry
            // moves on to the next one.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
