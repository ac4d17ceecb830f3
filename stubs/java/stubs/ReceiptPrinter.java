// Stand-in for the receipt printer in the restaurant's network (printer.example, pointed at this machine by stubs/hosts),
// served by the CMS stand-in's server: GET /print.php prints the orders the CMS kept that it has not printed yet
// and answers a confirmation line ("Afgedrukt: ..."), or a short "Leeg" when there is nothing to print.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReceiptPrinter {

    static final String PATH = "/print.php";

    /** The receipts printed, one per order, as "bestelling N: its lines". */
    public static final List<String> printed = new ArrayList<>();

    static void handle(HttpExchange exchange) throws IOException {
        CmsServer.readAll(exchange.getRequestBody());
        List<String> now = new ArrayList<>();
        synchronized (CmsServer.orders) {
            for (int i = printed.size(); i < CmsServer.orders.size(); i++) {
                now.add("bestelling " + i + ": " + String.join(", ", CmsServer.orders.get(i).lines));
            }
            printed.addAll(now);
        }
        CmsServer._reply(exchange, 200, "text/plain", now.isEmpty() ? "Leeg\n" : "Afgedrukt: " + String.join("; ", now) + "\n");
    }
}
