/*
 * Turns an object into bytes and back with standard Java serialization. Either method returns null
 * when an exception is thrown, for example when the object is not Serializable or the byte array
 * is null or corrupt.
 */
package com.norvidor.rmt.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ObjectSerializer
{
    public static byte[] serialize(Object object)
    {
        byte[] objectContent = null;
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            objectContent = baos.toByteArray();
        } catch (Exception e) {
            e.getStackTrace();
        }
        return objectContent;
    }

    public static Object deserialize(byte[] object)
    {
        Object obj = null;
        ObjectInputStream ois;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(object);
			ois = new ObjectInputStream(bais);
			// A serialized null also reads back as null, so callers cannot tell it apart from a
			// failure.
			obj = ois.readObject();
		} catch (Exception e) {
			e.getStackTrace();
		}
        return obj;
    }
}
