/*
 * Contract for one pipeline step: it processes a request and reports its name.
 */
package app.image.pipeline;

import app.client.ImageRequest;

public interface Stage2 {
    void process(ImageRequest request);

    String getName();
}
