/*
 * Wraps a single IdGenerator, fixed at construction, so it can be passed around as one object.
 */
package idgen;

import generator.IdGenerator;

public final class IdGeneratorHolder {

    public final IdGenerator generator;

    public IdGeneratorHolder(IdGenerator generator) {
        this.generator = generator;
    }
}
