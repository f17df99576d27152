package store;

/**
 * A store of speech SDK parameters that d_2.c(key, store) is asked about; no member of it is read here.
 */
public interface ParamStore {
}
