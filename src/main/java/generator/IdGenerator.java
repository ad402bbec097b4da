package generator;

/** Makes ids; IdGeneratorHolder holds one. */
public interface IdGenerator {
}
