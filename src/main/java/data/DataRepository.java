package data;

/**
 * The data repository that an {@link app.context.AppContextProvider} hands out.
 */
public class DataRepository {
}
