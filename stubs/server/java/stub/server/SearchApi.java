/*
 * Stand-in for the shop server's search endpoints: the hot words (seed table hotWords, by rank), the suggestions
 * while typing (goods names or makers containing the word), the options of the goods list's screening drawer
 * (makers by first letter, dosage forms, specifications of the goods that meet the other conditions) and the goods
 * of a scanned bar code or of the bar code in a picture (the camera search).
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

final class SearchApi {

    private SearchApi() {
    }

    static void register(ShopServer server) {
        ShopStore store = server.store;
        server.route("api/search/hotWords", call -> hotWords(store));
        server.route("api/search/suggest", call -> suggest(store, call));
        server.route("api/search/manufacturers", call -> makers(store, call));
        server.route("api/search/dosageForm", call -> new ArrayList<>(values(store, call, "dosageForm")));
        server.route("api/search/specification", call -> new ArrayList<>(values(store, call, "specification")));
        server.route("api/goods/barCode", call -> byBarCode(store, call, call.text("barCode")));
        server.route("api/Search/cameraSearch", call -> byBarCode(store, call, barCodeIn(call.params.get("file"))));
    }

    /** The hot words as HotWord, by rank. */
    private static List<JSONObject> hotWords(ShopStore store) {
        List<JSONObject> words = new ArrayList<>(store.table("hotWords"));
        words.sort(Comparator.comparingInt(word -> word.getIntValue("rank")));
        return words;
    }

    /** ZalviNorData.ItemName rows: searchType 0 the goods names containing the word (with their maker), 1 the makers. */
    private static List<JSONObject> suggest(ShopStore store, ShopServer.Call call) {
        String word = call.text("keyWords");
        boolean makers = call.number("searchType", 0) == 1;
        Set<String> seen = new LinkedHashSet<>();
        List<JSONObject> items = new ArrayList<>();
        synchronized (store) {
            for (JSONObject goods : store.goods) {
                String name = goods.getString(makers ? "manufacturerName" : "name");
                if (word != null && !word.trim().isEmpty() && name != null && name.contains(word.trim()) && seen.add(name)) {
                    JSONObject item = new JSONObject();
                    item.put("name", name);
                    item.put("firstManufacturer", makers ? null : goods.getString("manufacturerName"));
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** ManufactorItem rows A to Z: the makers of the goods meeting the other conditions, by their first letter. */
    private static List<JSONObject> makers(ShopStore store, ShopServer.Call call) {
        List<JSONObject> letters = new ArrayList<>();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            Set<String> names = new LinkedHashSet<>();
            synchronized (store) {
                for (JSONObject goods : store.goods) {
                    if (String.valueOf(letter).equals(goods.getString("manufacturerLetter"))
                            && GoodsApi.matches(store, goods, call, "manufacturer")) {
                        names.add(goods.getString("manufacturerName"));
                    }
                }
            }
            JSONObject item = new JSONObject();
            item.put("firstLetter", String.valueOf(letter));
            item.put("manufacturers", new ArrayList<>(names));
            letters.add(item);
        }
        return letters;
    }

    /** The distinct non-blank values of a field among the goods meeting the other conditions. */
    private static Set<String> values(ShopStore store, ShopServer.Call call, String field) {
        Set<String> values = new LinkedHashSet<>();
        synchronized (store) {
            for (JSONObject goods : store.goods) {
                String value = goods.getString(field);
                if (value != null && !value.isEmpty() && GoodsApi.matches(store, goods, call, field)) {
                    values.add(value);
                }
            }
        }
        return values;
    }

    /** The goods carrying a bar code, as Goods. */
    private static List<JSONObject> byBarCode(ShopStore store, ShopServer.Call call, String code) {
        boolean priceEnable = GoodsApi.priceEnable(store, call);
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject goods : store.goods) {
                if (code != null && code.equals(goods.getString("barCode"))) {
                    list.add(GoodsApi.goods(store, goods, priceEnable));
                }
            }
        }
        return list;
    }

    /** The bar code in an uploaded picture (the camera search), read with zxing; refused when there is none. */
    private static String barCodeIn(Object file) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(((ShopServer.Upload) file).bytes));
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            LuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (IOException | RuntimeException | NotFoundException e) {
            throw new ShopServer.Refusal(ShopServer.BAD_REQUEST, "未识别到条码");
        }
    }
}
