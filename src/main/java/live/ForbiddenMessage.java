package live;

/**
 * Payload of the "liveForbidden" IM message; no field of it is read by the files built so far.
 */
public class ForbiddenMessage {
}
