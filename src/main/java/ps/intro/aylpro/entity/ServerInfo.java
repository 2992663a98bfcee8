package ps.intro.aylpro.entity;

/**
 * The server_info part of the panel's account answer. Nothing in the app reads it, so no field
 * is mapped.
 */
public class ServerInfo {
}
