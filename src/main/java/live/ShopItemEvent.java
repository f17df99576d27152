package live;

/**
 * The goods item that a "liveForbidden" IM message concerns (ForbiddenMessage.item); no field of it is read yet.
 */
public class ShopItemEvent {
}
