/*
 * Exercises the app's request layer under Robolectric: each test submits a request to a ShopServer
 * started fresh beforehand, then checks the parsed answer or the error that reaches the callback.
 * The Outcome callback records whichever arrives, and its await keeps running the main looper's
 * queued tasks until the callback has fired. One test sets the token on the shared RequestManager
 * singleton and clears it in finally, so the other tests run signed out.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.AboutBean;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.bean.home_bean.Home119Bean;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiRequests;
import app.request.JsonCallback;
import stub.server.ShopServer;

/** Requests built by ApiRequests go through RequestManager to the shop stand-in and come back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /**
     * A new server per test, so routes added by one test do not carry into another; its store also
     * issues sign-in tokens.
     */
    private ShopServer server;

    @Before
    public void startStandIn() {
        server = ShopServer.start();
    }

    /** Collects what a request ends in: its parsed answer or its error. */
    static class Outcome<T> extends JsonCallback<T> {
        /**
         * Holds either the response or the ERR; null means nothing has arrived yet, so a null
         * response would look the same as no answer.
         */
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void onSuccess(T response) {
            result.set(response);
        }

        @Override
        public void onFailure(ERR err) {
            result.set(err);
        }

        Object await() throws InterruptedException {
            // Polls for up to 10 seconds, idling the main looper on each pass so that a callback
            // posted there can run; on timeout it returns null.
            for (long end = System.currentTimeMillis() + 10_000; result.get() == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return result.get();
        }
    }

    static class Menu extends Outcome<ResponseData<List<CateItem>>> {
    }

    static class Section extends Outcome<ResponseData<Home119Bean>> {
    }

    static class Mine extends Outcome<ResponseData<AboutBean>> {
    }

    @Test
    public void categoryMenuComesBackParsedIntoItsBean() throws Exception {
        Menu menu = new Menu();
        ApiRequests.getStaticMenu().submit(menu);

        ResponseData<List<CateItem>> data = (ResponseData<List<CateItem>>) menu.await();
        assertEquals("000000", data.getCode());
        CateItem medicine = data.getContent().get(0);
        assertEquals("中西成药", medicine.getCategoryName());
        assertEquals(2, medicine.getSubList().size());
        assertEquals(3, medicine.getCount());
    }

    @Test
    public void signedInUsersTokenReachesTheShop() throws Exception {
        Mine anonymous = new Mine();
        ApiRequests.getMyHomePage().submit(anonymous);
        // A request without a token still reaches onSuccess: the refusal comes back as a
        // ResponseData code, not through onFailure.
        assertEquals(ShopServer.NOT_SIGNED_IN, ((ResponseData<?>) anonymous.await()).getCode());

        // signIn returns the session token; putting it on the singleton makes later requests carry
        // it.
        RequestManager.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        try {
            Mine mine = new Mine();
            ApiRequests.getMyHomePage().submit(mine);
            AboutBean page = ((ResponseData<AboutBean>) mine.await()).getContent();
            assertEquals("康民大药房", page.getPersonalBasicInfo().getMerchantName());
        } finally {
            // Cleared even when an assertion fails, since every test shares this singleton.
            RequestManager.getInstance().setToken(null);
        }
    }

    @Test
    public void failedRequestsEndInOnFailure() throws Exception {
        // An unknown path and a handler that throws both end in ERR_NET, while JSON that does not
        // fit ResponseData ends in ERR_DATA.
        server.route("api/test/broken", call -> {
            throw new IllegalStateException("broken on purpose");
        });
        server.route("api/test/garbled", call -> JSON.parseObject("{\"full\": \"many\"}"));
        assertEquals(ERR.ERR_NET, fetch("api/no/such/path", new Section()));
        assertEquals(ERR.ERR_NET, fetch("api/test/broken", new Section()));
        assertEquals(ERR.ERR_DATA, fetch("api/test/garbled", new Section()));
    }

    /**
     * Builds a bare GET model for any path, bypassing ApiRequests, so that the test can reach
     * routes it added itself.
     */
    private static Object fetch(String path, Outcome<?> outcome) throws InterruptedException {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/" + path);
        model.submit(outcome);
        return outcome.await();
    }
}
