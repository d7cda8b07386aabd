/*
 * Context taking named fields holding int, object, long or boolean values. Each add returns a
 * context, so calls can be chained.
 */
package app.serialization;

import java.io.IOException;

public interface ObjectEncoderContext {

    ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException;
    ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
    ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException;
    ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

}
