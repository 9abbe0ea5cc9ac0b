/*
 * Declares uploads of a File or byte array with a content type, each returning a String.
 */
package org.solrelia.scaffold.component.store;

import java.io.File;
import java.io.IOException;

public interface StoreTemplate {

    String upload(File file, String contentType) throws IOException;

    String upload(byte[] bytes, String contentType) throws IOException;
}
