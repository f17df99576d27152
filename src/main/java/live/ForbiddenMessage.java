package live;

/**
 * Payload of the "liveForbidden" IM message: the item of the room that it concerns.
 */
public class ForbiddenMessage {
    public ShopItemEvent item;
}
