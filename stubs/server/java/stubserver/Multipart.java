/*
 * Part of the backend stand-in (stubs/server): reads a multipart/form-data body into text params
 * and uploaded files.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

class Multipart {

    static void parse(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            String header = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(header, "name");
            if (attribute(header, "filename") != null) {
                files.put(name, content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String header, String key) {
        int i = header.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = header.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return header.substring(from, header.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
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
