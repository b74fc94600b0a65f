/*
 * Turns a File into a FileResource, ignoring the requested width and height; decode casts its
 * Object argument to File first.
 */
package ad.insight.mapper;

import java.io.File;

public class FileResourceDecoderFactory implements DataStream {

    @Override
    public Resource decode(Object object ,int width, int height) {
       return decodeFile((File) object, width, height);
    }

    public Resource decodeFile(File file, int width, int height) {
       return new FileResource(file);
    }

    @Override
    public String getId() {
        return "";
    }
}
