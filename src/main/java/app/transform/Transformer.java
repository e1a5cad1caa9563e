/*
 * Single-method contract that maps a source Element to a resulting Element.
 */
package app.transform;

import app.model.Element;

public interface Transformer {
    Element transform(Element source);
}
