// Stand-in backend for tests and local runs: parser for the multipart/form-data bodies it receives.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a multipart/form-data body (Retrofit's @Multipart avatar upload, the Qiniu SDK's form
 * upload) into named parts. Text parts are kept as strings, the one part with a filename as bytes.
 */
final class Multipart {
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    final Map<String, String> fields = new LinkedHashMap<>();
    String fileField;
    String fileName;
    byte[] fileBytes;

    static boolean isMultipart(String contentType) {
        return contentType != null && contentType.toLowerCase().startsWith("multipart/");
    }

    static Multipart parse(String contentType, byte[] body) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) throw ApiError.status(440, "Malformed multipart body");
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Multipart result = new Multipart();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" right after a delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            result.add(headers, data);
            pos = next;
        }
        return result;
    }

    private void add(String headers, byte[] data) {
        String disposition = "";
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-disposition:")) disposition = line.substring(20);
        }
        Matcher name = NAME.matcher(disposition);
        if (!name.find()) return;
        Matcher file = FILENAME.matcher(disposition);
        // Only one file part is kept: a later part with a filename overwrites fileField, fileName
        // and fileBytes from an earlier one, though multipart/form-data allows several file parts
        // in one body.
        if (file.find()) {
            fileField = name.group(1);
            fileName = file.group(1);
            fileBytes = data;
        } else {
            fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
