/*
 * Turns image files into Base64 data-URI strings of the form "data:<mime>;base64,<data>", either
 * as plain strings or as ImageBase64Info records. Each public batch method walks its input list
 * and, per file, calls getMimeType to pick a MIME type from the file extension and fileToBase64 to
 * read and encode the bytes. A file that fails with an IOException is logged and stored as a null
 * entry, so the result always has the same size and order as the input and callers must null-check
 * entries. The class keeps no state between calls.
 */
package com.galvanor.yiboshi.utils;

import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageToBase64Converter {

    /**
     * 将图片File列表转换为Base64编码列表
     *
     * @param imageFileList 图片File列表
     * @return Base64编码字符串列表
     */
    public static List<String> convertImagesToBase64List(List<File> imageFileList) {
        List<String> base64List = new ArrayList<>();

        for (File imageFile : imageFileList) {
            try {
                // Index i of the result always matches index i of the input, because the catch
                // below adds a placeholder rather than skipping.
                String base64String = imageToBase64WithPrefix(imageFile);
                base64List.add(base64String);
            } catch (IOException e) {
                e.printStackTrace();
                // 转换失败时添加null
                base64List.add(null);
            }
        }

        return base64List;
    }

    public static List<String> convertImagesToBase64List2(List<LocalMedia> imageFileList) {
        List<String> base64List = new ArrayList<>();

        for (LocalMedia imageFile : imageFileList) {
            try {
                // Only IOException is caught here, so any other exception raised while building
                // the File from the media path ends the whole loop.
                String base64String = imageToBase64WithPrefix(new File(imageFile.getRealPath()));
                base64List.add(base64String);
            } catch (IOException e) {
                e.printStackTrace();
                // 转换失败时添加null
                base64List.add(null);
            }
        }

        return base64List;
    }

    /**
     * 将单个图片File转换为Base64字符串（包含MIME类型前缀）
     *
     * @param imageFile 图片文件
     * @return Base64字符串，格式：data:image/jpeg;base64,...
     * @throws IOException 文件读取异常
     */
    private static String imageToBase64WithPrefix(File imageFile) throws IOException {
        // 获取文件MIME类型
        String mimeType = getMimeType(imageFile);

        // 读取文件并转换为Base64
        String base64Data = fileToBase64(imageFile);

        // 返回带前缀的Base64字符串
        return "data:" + mimeType + ";base64," + base64Data;
    }

    /**
     * 根据文件获取MIME类型
     *
     * @param file 图片文件
     * @return MIME类型字符串
     */
    private static String getMimeType(File file) {
        String fileName = file.getName();
        // With no dot in the name, lastIndexOf gives -1 and the whole name becomes the extension,
        // e.g. "photo" yields "photo", which then reaches the fallback below.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

        // The system lookup is not limited to images, so an extension such as "pdf" yields a
        // non-image type that is used as is.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        // 如果无法从系统获取，手动判断常见图片格式
        if (mimeType == null) {
            // Lowercasing makes the fallback match names like "IMG.PNG"; any unknown extension
            // ends in the default branch.
            switch (extension.toLowerCase()) {
                case "jpg":
                case "jpeg":
                    mimeType = "image/jpeg";
                    break;
                case "png":
                    mimeType = "image/png";
                    break;
                case "gif":
                    mimeType = "image/gif";
                    break;
                case "bmp":
                    mimeType = "image/bmp";
                    break;
                case "webp":
                    mimeType = "image/webp";
                    break;
                case "svg":
                    mimeType = "image/svg+xml";
                    break;
                default:
                    mimeType = "image/jpeg"; // 默认当作jpeg处理
            }
        }

        return mimeType;
    }

    /**
     * 将文件转换为Base64字符串
     *
     * @param file 文件
     * @return Base64编码字符串
     * @throws IOException 文件读取异常
     */
    private static String fileToBase64(File file) throws IOException {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // The buffer is sized from the length at this moment, and readFully must fill it
            // exactly, so a file that shrinks meanwhile throws EOFException (an IOException),
            // while bytes added later are ignored.
            byte[] bytes = new byte[(int) file.length()];
            new DataInputStream(inputStream).readFully(bytes);
            // 使用Base64.NO_WRAP标志避免换行
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } finally {
            // A failure while closing is only printed, so an already encoded result is still
            // returned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将多个图片转换为Base64，返回包含文件信息的对象列表
     *
     * @param imageFileList 图片文件列表
     * @return 包含Base64和文件信息的对象列表
     */
    public static List<ImageBase64Info> convertImagesWithInfo(List<File> imageFileList) {
        List<ImageBase64Info> result = new ArrayList<>();

        for (File imageFile : imageFileList) {
            try {
                // These steps match imageToBase64WithPrefix but are done inline so the MIME type
                // and bare Base64 can also be kept separately.
                String mimeType = getMimeType(imageFile);
                String base64Data = fileToBase64(imageFile);
                String fullBase64 = "data:" + mimeType + ";base64," + base64Data;

                // The size comes from a fresh length() call after encoding, not from the byte
                // count that was read.
                ImageBase64Info info = new ImageBase64Info(
                        imageFile.getName(),
                        mimeType,
                        base64Data,
                        fullBase64,
                        imageFile.length()
                );
                result.add(info);

            } catch (IOException e) {
                e.printStackTrace();
                // 转换失败时添加null
                result.add(null);
            }
        }

        return result;
    }

    /**
     * 图片Base64信息类
     */
    public static class ImageBase64Info {
        /**
         * Immutable after construction: all fields are set once in the constructor and only
         * getters are exposed.
         */
        private String fileName;
        private String mimeType;
        private String base64Data;
        private String base64WithPrefix;
        private long fileSize;

        public ImageBase64Info(String fileName, String mimeType, String base64Data,
                               String base64WithPrefix, long fileSize) {
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.base64Data = base64Data;
            this.base64WithPrefix = base64WithPrefix;
            this.fileSize = fileSize;
        }

        // Getters
        public String getFileName() {
            return fileName;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getBase64Data() {
            return base64Data;
        }

        public String getBase64WithPrefix() {
            return base64WithPrefix;
        }

        public long getFileSize() {
            return fileSize;
        }

        @Override
        public String toString() {
            // The Base64 fields are left out so that logging a record stays short.
            return "ImageBase64Info{" +
                    "fileName='" + fileName + '\'' +
                    ", mimeType='" + mimeType + '\'' +
                    ", fileSize=" + fileSize +
                    '}';
        }
    }
}
