// Stand-in servers' reference handlers: the offers catalogue the app syncs (categories, segments, retailers, news), kept in memory; retailers and news withdrawn come back as deleted ids.
package standin.server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ReferenceHandlers {
    /** The catalogue: shops by segment, their offers (news), and the ids withdrawn since the start. */
    static final class Catalogue {
        final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> segments = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> retailers = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> news = new LinkedHashMap<>();
        final Set<String> deletedRetailers = new LinkedHashSet<>(), deletedNews = new LinkedHashSet<>();

        Catalogue() {
            categories.put("food", J.o("id", "food", "name", "Food", "subcategories", List.of(J.o("id", "groceries", "name", "Groceries", "position", 0))));
            segment("everyday", "Everyday", "food");
            retailer("corner-market", "Corner Market", "everyday");
            offer("weekend-fruit", "Fruit -20% this weekend", "corner-market", Instant.now().toString());
        }

        void segment(String id, String name, String rootCategoryId) {
            segments.put(id, J.o("id", id, "name", name, "icon", id + ".png", "position", segments.size(), "rootCategoryId", rootCategoryId, "offers", new ArrayList<String>()));
        }

        void retailer(String id, String name, String segmentId) {
            deletedRetailers.remove(id);
            retailers.put(id, J.o("id", id, "name", name, "logo", id + ".png", "highlightedLogo", id + "-on.png", "brandLogo", id + "-brand.png", "segmentId", segmentId));
        }

        @SuppressWarnings("unchecked")
        void offer(String id, String title, String retailerId, String createdAt) {
            Map<String, Object> shop = retailers.get(retailerId);
            if (shop == null) throw new StandInServer.Fail(404, "RETAILER_NOT_FOUND");
            deletedNews.remove(id);
            news.put(id, J.o("id", id, "title", title, "retailerId", retailerId, "category", "food", "createdAt", createdAt,
                    "expirationDate", Instant.parse(createdAt).plusSeconds(30L * 24 * 3600).toString(), "type", "POST", "image", id + ".jpg",
                    "loved", false, "lovingUsersCount", 0, "height", 400, "width", 600));
            List<String> offers = (List<String>) segments.get((String) shop.get("segmentId")).get("offers");
            if (!offers.contains(id)) offers.add(id);
        }

        void withdrawRetailer(String id) {
            if (retailers.remove(id) == null) throw new StandInServer.Fail(404, "RETAILER_NOT_FOUND");
            deletedRetailers.add(id);
            new ArrayList<>(news.values()).stream().filter(n -> id.equals(n.get("retailerId"))).forEach(n -> withdrawOffer((String) n.get("id")));
        }

        @SuppressWarnings("unchecked")
        void withdrawOffer(String id) {
            if (news.remove(id) == null) throw new StandInServer.Fail(404, "NEWS_NOT_FOUND");
            deletedNews.add(id);
            segments.values().forEach(s -> ((List<String>) s.get("offers")).remove(id));
        }
    }

    static void register(StandInServer s) {
        Catalogue c = s.reference;
        s.on("GET", "reference/categories", false, call -> new ArrayList<>(c.categories.values()));
        s.on("GET", "reference/segments", false, call -> new ArrayList<>(c.segments.values()));
        s.on("GET", "reference/retailers", false, call -> J.o("activeRetailers", new ArrayList<>(c.retailers.values()), "deletedRetailers", new ArrayList<>(c.deletedRetailers)));
        s.on("GET", "reference/news", false, call -> J.o("modified", new ArrayList<>(c.news.values()), "deleted", new ArrayList<>(c.deletedNews)));
    }
}
