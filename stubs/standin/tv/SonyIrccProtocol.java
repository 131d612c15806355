// Stand-in TV (test/run tool, not part of the app): Sony BRAVIA control over HTTP:
//   POST /sony/accessControl  JSON-RPC {"method":"actRegister",...,"id":N}: without "Authorization: Basic base64(":"+PIN)"
//        -> 401 (the PIN is "shown", i.e. logged); with the right PIN -> {"result":[],"id":N} and "Set-Cookie: auth=<token>"
//   POST /sony/IRCC  SOAP (SOAPACTION "urn:schemas-sony-com:service:IRCC:1#X_SendIRCC") with <IRCCCode>CODE</IRCCCode>
//        -> 200 SOAP response; needs "Cookie: auth=<token>" or "X-Auth-PSK: <PIN>" when a PIN is asked, else 403
//   POST /sony/system  JSON-RPC getSystemInformation | getPowerStatus | anything else -> {"result":[...],"id":N}
package standin.tv;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

final class SonyIrccProtocol implements HttpServer.Handler {
    private final StandInTv tv;
    private final String token = UUID.randomUUID().toString();

    SonyIrccProtocol(StandInTv tv) {
        this.tv = tv;
    }

    @Override
    public boolean handle(HttpServer.Request request) throws IOException {
        String id = Json.get(request.body, "id");
        String method = Json.get(request.body, "method");
        switch (request.path) {
            case "/sony/accessControl":
                String expected = tv.pin == null ? null
                        : "Basic " + Base64.getEncoder().encodeToString((":" + tv.pin).getBytes(StandardCharsets.UTF_8));
                if (expected != null && !expected.equals(request.header("authorization"))) {
                    tv.log("PIN " + tv.pin + " shown on screen");
                    request.respond(401, "application/json", "{\"error\":[401,\"Unauthorized\"],\"id\":" + id + "}");
                } else {
                    request.respond(200, "application/json", "{\"result\":[],\"id\":" + id + "}",
                            "Set-Cookie: auth=" + token + "; Path=/sony/; Max-Age=1209600");
                    tv.log("Sony registered the phone");
                }
                return true;
            case "/sony/IRCC":
                String cookie = request.header("cookie");
                boolean allowed = tv.pin == null || (cookie != null && cookie.contains("auth=" + token))
                        || tv.pin.equals(request.header("x-auth-psk"));
                if (!allowed) {
                    tv.log("IRCC refused: not registered");
                    request.respond(403, "text/xml; charset=utf-8", "");
                } else {
                    request.respond(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\"?><s:Envelope"
                            + " xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                            + "<s:Body><u:X_SendIRCCResponse xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"></u:X_SendIRCCResponse></s:Body></s:Envelope>");
                }
                return true;
            case "/sony/system":
                String result = "getSystemInformation".equals(method)
                        ? "[{\"product\":\"TV\",\"name\":\"BRAVIA\",\"model\":\"StandIn-sony\",\"macAddr\":\"\",\"generation\":\"1.0.0\"}]"
                        : "getPowerStatus".equals(method) ? "[{\"status\":\"active\"}]" : "[]";
                request.respond(200, "application/json", "{\"result\":" + result + ",\"id\":" + id + "}");
                return true;
            default:
                return false;
        }
    }
}
