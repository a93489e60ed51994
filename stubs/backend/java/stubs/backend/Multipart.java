/* Stand-in for the app's backend (test sources only, never packaged with the app): reads the
   plain multipart/form-data bodies of the upload calls. */
package stubs.backend;

import java.nio.charset.Charset;
import java.util.Arrays;

/** Splits a multipart/form-data body into the call's text fields and files. */
final class Multipart {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    static void parse(String contentType, byte[] body, Call call) {
        String boundary = null;
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(UTF8);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, UTF8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            String type = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (fileName != null) {
                call.files.add(new Call.Upload(name, fileName, type, content));
            } else if (name != null) {
                call.form.put(name, new String(content, UTF8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        for (String part : headers.split("[;\r\n]")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
