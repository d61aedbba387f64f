package db;

/**
 * A session that DefaultHolder may supply by default.
 */
public interface Session {
}
