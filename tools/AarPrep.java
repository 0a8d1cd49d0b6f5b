/*
 * Prepares AAR libraries for a build in one of two modes picked by the first argument. Unpack
 * extracts each .aar into its own directory and merges the entries of its classes.jar and libs
 * jars into a single classes directory. The aapt2 mode expects the layout unpack produces: it
 * copies each library's res tree, rewrites it with fixRes, compiles it and the app's res to flat
 * zips, and links them into one resource APK. It then writes a properties file naming the
 * manifest, the APK and the package.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/** Build helper run with the JDK source launcher (java tools/AarPrep.java MODE ...).
 *  unpack <aarsDir> <unpackDir> <classesDir> : explode AARs, merge their classes.jar (+libs/*.jar) into classesDir
 *  aapt2 <manifest> <appRes> <unpackDir> <workDir> <genDir> <apkOut> <testConfigFile> <package> <assetsDir> */
public class AarPrep {
  public static void main(String[] a) throws Exception {
    // Any first argument other than the two mode names throws IllegalArgumentException, and no
    // arguments at all fail on a[0].
    if (a[0].equals("unpack")) unpack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
    else if (a[0].equals("aapt2")) aapt2(a);
    else throw new IllegalArgumentException(a[0]);
  }

  static void unzip(InputStream in, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        // Each entry resolves under dest and is normalized, so a name such as ../x lands outside
        // dest and stops extraction with IOException.
        Path p = dest.resolve(e.getName()).normalize();
        if (!p.startsWith(dest)) throw new IOException("bad entry " + e);
        if (e.isDirectory()) { Files.createDirectories(p); continue; }
        Files.createDirectories(p.getParent());
        Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void unpack(Path aars, Path out, Path classes) throws IOException {
    Files.createDirectories(classes);
    List<Path> list;
    // Only .aar files are taken, sorted by name so the merge order and its duplicate handling are
    // the same on every run.
    try (Stream<Path> s = Files.list(aars)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : list) {
      // The directory name is the file name without its suffix, e.g. foo-1.0.aar unpacks into
      // foo-1.0.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path d = out.resolve(name);
      try (InputStream in = Files.newInputStream(aar)) { unzip(in, d); }
      List<Path> jars = new ArrayList<>();
      if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
      if (Files.isDirectory(d.resolve("libs"))) try (Stream<Path> s = Files.list(d.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
      for (Path j : jars) {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(j))) {
          for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Every jar carries its own manifest, and module descriptors are dropped too, so none
            // of these ends up in the merged classes.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            Path p = classes.resolve(n).normalize();
            // The first copy of a path wins: an earlier AAR, and within one AAR classes.jar before
            // libs jars, keeps its class and later duplicates are skipped silently. The check also
            // keeps Files.copy from failing on an existing file.
            if (!p.startsWith(classes) || Files.exists(p)) continue;
            Files.createDirectories(p.getParent());
            Files.copy(z, p);
          }
        }
      }
    }
    System.out.println("[AarPrep] unpacked " + list.size() + " AARs into " + classes);
  }

  static final int MAX_API = 29; // Debian framework-res.apk

  /** Make the AARs' resources acceptable to Debian's aapt2 and its API 29 framework. */
  static void fixRes(Path res) throws IOException {
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
        // A directory such as drawable-v31 is removed whole, while values-v29 stays.
        if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) deleteTree(d);
      }
    }
    Set<String> declared = new HashSet<>(), refs = new TreeSet<>();
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path p : xmls) {
      String s = Files.readString(p), o = s;
      // These rewrites apply only inside directories whose name starts with values.
      if (p.getParent().getFileName().toString().startsWith("values")) {
        // <id name="x"/> becomes <item type="id" name="x"/>.
        s = s.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The format attribute is dropped from android: attr declarations; this line and the next
        // cover both attribute orders.
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"");
        s = s.replaceAll("<attr name=\"(android:[^\"]*)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        // A percentage dimen, e.g. <dimen name="w">50%</dimen>, becomes an item of type dimen with
        // fraction format.
        s = s.replaceAll("<dimen name=\"([^\"]*)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // Declared ids are gathered from the rewritten text in both attribute orders, across every
        // values file of this res tree.
        Matcher m = Pattern.compile("<item type=\"id\" name=\"([^\"]*)\"|<item name=\"([^\"]*)\" type=\"id\"").matcher(s);
        while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
      }
      // @id references are gathered from every xml file, not just values.
      Matcher m = Pattern.compile("\"@id/([A-Za-z0-9_.]+)\"").matcher(s);
      while (m.find()) refs.add(m.group(1));
      // Only files whose text changed are written back.
      if (!s.equals(o)) Files.writeString(p, s);
    }
    // Each id that is referenced but never declared gets an item in a generated values file; refs
    // is a TreeSet, so the items come out sorted.
    refs.removeAll(declared);
    if (!refs.isEmpty()) {
      StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String r : refs) b.append("  <item type=\"id\" name=\"").append(r).append("\"/>\n");
      Files.createDirectories(res.resolve("values"));
      Files.writeString(res.resolve("values/zz_aapt1_ids.xml"), b.append("</resources>\n").toString());
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order deletes children before their parent directories.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static int run(List<String> cmd) throws Exception {
    System.out.println("[AarPrep] " + String.join(" ", cmd));
    // Returns the exit code; the tool's output goes to this process's console.
    return new ProcessBuilder(cmd).inheritIO().start().waitFor();
  }

  /** aapt2 compile each lib res dir and the app res dir to flat zips; link all as -R overlays (libs first, app last = wins),
   *  with the app's assets; the generated R.java of the app package is deleted, since the project keeps its own. */
  static void aapt2(String[] a) throws Exception {
    Path manifest = Path.of(a[1]).toAbsolutePath(), appRes = Path.of(a[2]), unpacked = Path.of(a[3]), work = Path.of(a[4]),
        gen = Path.of(a[5]), apk = Path.of(a[6]).toAbsolutePath(), testConfig = Path.of(a[7]);
    String pkg = a[8];
    // Output from earlier runs is removed first, so no stale R sources or flat zips get mixed in.
    deleteTree(work); deleteTree(gen); Files.createDirectories(gen); Files.createDirectories(apk.getParent());
    Path flat = work.resolve("_flat"); Files.createDirectories(flat);
    List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", apk.toString(), "--manifest", manifest.toString(),
        "-I", "/usr/share/android-framework-res/framework-res.apk", "--auto-add-overlay", "--no-version-vectors", "--java", gen.toString(), "-A", Path.of(a[9]).toString()));
    List<String> pkgs = new ArrayList<>();
    List<Path> libs;
    try (Stream<Path> s = Files.list(unpacked)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      boolean hasRes = false;
      // A res directory with no entries counts as no resources and is not compiled.
      if (Files.isDirectory(res)) try (Stream<Path> s = Files.list(res)) { hasRes = s.findAny().isPresent(); }
      if (hasRes) {
        Path copy = work.resolve(lib.getFileName());
        copyTree(res, copy);
        fixRes(copy);
        Path z = flat.resolve(lib.getFileName() + ".zip");
        if (run(List.of("aapt2", "compile", "--dir", copy.toString(), "-o", z.toString())) != 0) throw new IllegalStateException("aapt2 compile failed: " + lib);
        // Library overlays follow the sorted directory order, and the app zip is added after them,
        // so its resources override theirs.
        link.add("-R"); link.add(z.toString());
      }
      Path mf = lib.resolve("AndroidManifest.xml");
      if (Files.exists(mf)) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
        // Each distinct library package goes to --extra-packages, joined with colons, so the link
        // also writes R sources for those packages.
        if (m.find() && !pkgs.contains(m.group(1))) pkgs.add(m.group(1));
      }
    }
    Path appZ = flat.resolve("app.zip");
    if (run(List.of("aapt2", "compile", "--dir", appRes.toString(), "-o", appZ.toString())) != 0) throw new IllegalStateException("aapt2 compile failed: app");
    link.add("-R"); link.add(appZ.toString());
    link.addAll(List.of("--extra-packages", String.join(":", pkgs)));
    if (run(link) != 0) throw new IllegalStateException("aapt2 link failed");
    // Files.delete throws if the link produced no R.java for pkg.
    Files.delete(gen.resolve(pkg.replace('.', '/')).resolve("R.java"));
    Files.createDirectories(testConfig.getParent());
    // Absolute manifest and APK paths were set at the start, so the file does not depend on the
    // working directory.
    Files.writeString(testConfig, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=" + pkg + "\n");
  }
}
