// Build step run by Maven in generate-sources (java build/Prepare.java <project dir> <generated sources dir>).
// Maven puts no AAR on a class path and Debian's aapt 1 is the only resource compiler here, so this step:
// unpacks each AAR that target/aar holds (main classes into target/classes, test-only ones into
// target/test-classes), rewrites the libraries' aapt2-style resources for aapt 1, runs aapt to make R and
// the resource package Robolectric loads, writes an R for each library package that extends the app's,
// and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    /**
     * Package whose R aapt generates from the app manifest; every other R extends this one's
     * classes, and no R is written for it.
     */
    static final String APP = "net.garvotec.android.worldclock";
    // Packages of the project's own files that import an R of their own: same ids as the app's.
    static final String[] OWN_R = {"commons", "licensing", "net.garvotec.android.commons"};

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), gen = Paths.get(args[1]), target = base.resolve("target");
        Path unpacked = target.resolve("aar/unpacked");
        Set<String> mainAars = names(target.resolve("aar/main"));
        List<Path> resDirs = new ArrayList<>();
        // A sorted set, so the R files are written in a fixed order and two libraries sharing one
        // package yield a single R.
        Set<String> packages = new TreeSet<>(Arrays.asList(OWN_R));
        for (String name : names(target.resolve("aar/all"))) {
            // Removes only a trailing .aar, so lib.aar unpacks into unpacked/lib.
            Path dir = unpacked.resolve(name.replaceAll("\\.aar$", ""));
            boolean main = mainAars.contains(name);
            // Unpacking and resource rewriting run only when the folder is absent, so rewriteRes
            // never edits the same files twice; the jar extraction below still runs on every run.
            if (!Files.isDirectory(dir)) {
                unzip(target.resolve("aar/all").resolve(name), dir);
                rewriteRes(dir.resolve("res"));
            }
            Path classes = target.resolve(main ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path jar : jars) unzip(jar, classes);
            // Test-only libraries stop here: their classes are unpacked, but their resources and
            // manifest package play no part in aapt or the R files.
            if (!main) continue;
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            // Takes the first package attribute in the manifest text; a manifest without one adds
            // no package.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) packages.add(m.group(1));
        }
        // aapt itself writes the app's R at the same path, so a generated R for this package would
        // overwrite it.
        packages.remove(APP);
        Collections.sort(resDirs);
        Files.createDirectories(gen);
        // -m with -J writes R.java into gen, -F writes the package the Robolectric config names
        // below, and the project's own res precedes every library's.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's messages to the Maven log; a nonzero exit ends the step before
        // any R is touched.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app's R classes become extendable; each library package gets an R whose classes extend them.
        Path appR = gen.resolve(APP.replace('.', '/')).resolve("R.java");
        // Depends on aapt writing the exact text public static final class for each inner class.
        String r = Files.readString(appR).replace("public static final class", "public static class");
        Files.writeString(appR, r);
        List<String> inner = new ArrayList<>();
        // For inner class string, package commons gets public static class string extends
        // net.garvotec.android.worldclock.R.string, so commons.R.string.x reaches the app's static
        // field through inheritance.
        Matcher c = Pattern.compile("public static class (\\w+)").matcher(r);
        while (c.find()) inner.add(c.group(1));
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            for (String k : inner) sb.append("  public static class ").append(k).append(" extends ").append(APP).append(".R.").append(k).append(" {}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }

        // Robolectric reads this file from the test class path under com/android/tools.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP + "\n");
    }

    static Set<String> names(Path dir) throws IOException {
        // With no such folder the set is empty, so a project without AARs runs aapt on its own
        // resources only.
        if (!Files.isDirectory(dir)) return new TreeSet<>();
        try (Stream<Path> s = Files.list(dir)) { return s.map(p -> p.getFileName().toString()).collect(Collectors.toCollection(TreeSet::new)); }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target folder are skipped, as are
                // signature files under META-INF.
                if (!out.startsWith(to) || e.getName().matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parents are made here because a zip need not list its folders as entries; later
                // copies replace files of the same name.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The four rewrites aapt 1 needs on resources written for aapt2. */
    static void rewriteRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            // dir is the immediate folder name, so qualified folders such as values-v21 or
            // layout-land match by prefix.
            String dir = f.getParent().getFileName().toString(), text = Files.readString(f), out = text;
            if (dir.startsWith("values")) {
                // Examples: <id name="a"/> becomes <item type="id" name="a"/>; format is dropped
                // from android: attrs; <dimen name="w">50%</dimen> becomes <item name="w"
                // type="fraction">50%</item>.
                out = out.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"")
                        .replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+)%</dimen>", "<item name=\"$1\" type=\"fraction\">$2%</item>");
            } else if (dir.startsWith("layout") || dir.startsWith("xml") || dir.startsWith("menu")) {
                // Every "@id/x" becomes "@+id/x", so an id referenced here is also declared.
                out = out.replace("\"@id/", "\"@+id/");
            }
            if (!out.equals(text)) Files.writeString(f, out);
        }
    }
}
