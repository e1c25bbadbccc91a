/*
 * Zips a folder, unzips an archive, and deletes files and folders. Zipping walks the folder
 * recursively, writes each file under an entry path that starts with the folder's own name, and
 * skips the output archive when it sits inside. Extraction resolves every entry to a canonical
 * path and refuses any that would land outside the target folder. Both use the same buffer copy
 * loop, and their streams are closed in finally blocks.
 */
package cn.cylaren.seader.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 压缩、解压与删除文件
 */
public class ZipFileUtil {

    /**
     * 删除单个文件
     */
    public void deleteFile(String filePath) {
        File file = new File(filePath);
        // isFile skips directories and missing paths, and the result of delete is ignored.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 删除目录及其中的全部内容
     */
    public void deleteDir(String dirPath) {
        File dir = new File(dirPath);
        // Children are removed depth first, because File.delete fails on a non-empty directory. A
        // null listing still leads to an attempt to delete the path itself.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * 把目录 srcPath 压缩成 zipPath（zip 文件可以在该目录里，不会把自己压进去）
     */
    public static void ZipFolder(String srcPath, String zipPath) throws IOException {
        File zipFile = new File(zipPath);
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            File src = new File(srcPath);
            // Entry names start with the source folder's name; for example, folder logs holding
            // a.txt gives the entry "logs/a.txt".
            zipFiles(src, src.getName() + "/", zipFile, zos);
        } finally {
            zos.close();
        }
    }

    /**
     * Entries are written only for files, so empty subfolders leave no trace in the archive.
     */
    private static void zipFiles(File dir, String entryPath, File zipFile, ZipOutputStream zos) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                zipFiles(file, entryPath + file.getName() + "/", zipFile, zos);
            } else if (!file.getAbsolutePath().equals(zipFile.getAbsolutePath())) {
                // Each entry is opened, filled by copy and closed before the next begins, which
                // ZipOutputStream requires.
                zos.putNextEntry(new ZipEntry(entryPath + file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, zos);
                } finally {
                    in.close();
                }
                zos.closeEntry();
            }
        }
    }

    /**
     * 把 zip 文件解压到目录 folderPath
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(folderPath, entry.getName());
                // Canonical paths resolve ".." segments and symlinks, so an entry such as "../x"
                // resolves outside base and is rejected.
                String base = new File(folderPath).getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // The appended separator stops a sibling such as "out2" from passing the prefix
                // test for base "out".
                if (!outPath.equals(base) && !outPath.startsWith(base + File.separator)) {
                    // Entries extracted before the rejected one remain on disk, because the throw
                    // stops extraction partway.
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created here even when the archive has no directory entries
                // for them.
                out.getParentFile().mkdirs();
                InputStream in = zf.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    copy(in, os);
                } finally {
                    in.close();
                    os.close();
                }
            }
        } finally {
            zf.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Writing only len bytes keeps a short final read from writing leftover bytes from the
        // previous pass.
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }
}
