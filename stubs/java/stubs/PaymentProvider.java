// Stand-in for the online payment provider (iDEAL and the other online methods), served by the CMS stand-in's server
// under /pos/multisafepay.php. The CMS hands an order paid online on to it (a redirect to ?order=N&start=1); it starts
// the payment by sending the customer to the bank (?trxid=N, which the app hands to a banking app) and, when the
// customer comes back (?order=N), shows the order's state: unpaid (<!-- iDeal0 -->) unless a test has called markPaid.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public class PaymentProvider {

    static final String PATH = "/pos/multisafepay.php";
    static final String BANK = "/pos/bank.php";
    private static final String[] ONLINE = {"iDeal", "mister_cash", "paypal", "creditcards", "visa", "mastercard", "21"};

    /** Whether an order's betaalwijze is paid online (through the provider) rather than at the door. */
    static boolean isOnline(String betaalwijze) {
        return Arrays.asList(ONLINE).contains(betaalwijze);
    }

    /** Where the CMS sends the customer to pay a kept order. */
    static String start(CmsServer.Order order) {
        return PATH + "?order=" + CmsServer.orders.indexOf(order) + "&start=1";
    }

    /** The return page of the provider for an order: the page the customer comes back to after the bank. */
    public static String returnUrl(CmsServer.Order order) {
        return "http://www.server-nl.example" + PATH + "?order=" + CmsServer.orders.indexOf(order);
    }

    /** A test's own call: the customer has paid this order at the bank. */
    public static void markPaid(CmsServer.Order order) {
        order.paid = true;
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = CmsServer.parseForm(exchange.getRequestURI().getRawQuery());
        CmsServer.readAll(exchange.getRequestBody());
        int number = Integer.parseInt(query.getOrDefault("order", "-1"));
        CmsServer.Order order = number >= 0 && number < CmsServer.orders.size() ? CmsServer.orders.get(number) : null;
        if (order != null && exchange.getRequestURI().getPath().equals(BANK)) {
            CmsServer._reply(exchange, 200, "text/html", "<html><head><title>Bank</title></head><body>Betaal bestelling "
                    + number + " <a href=\"" + returnUrl(order) + "\">terug naar de winkel</a></body></html>");
        } else if (order == null) {
            CmsServer._reply(exchange, 404, "text/html", "<html><body>Onbekende bestelling <!-- iDeal0 --></body></html>");
        } else if ("1".equals(query.get("start")) && !order.paid) {
            exchange.getResponseHeaders().set("Location", BANK + "?trxid=" + number + "&order=" + number);
            CmsServer._reply(exchange, 302, "text/html", "");
        } else {
            CmsServer._reply(exchange, 200, "text/html", "<html><head><title>Betaling</title></head><body>"
                    + (order.paid ? "Betaald <!-- iDeal1 -->" : "Niet betaald <!-- iDeal0 -->") + "</body></html>");
        }
    }
}
