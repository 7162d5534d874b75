// Stand-in for the mail provider's web API that the app signs in to and sends its mails through,
// which can't be had here: a JDK HttpServer on 127.0.0.1. Accounts and web login codes come from
// a properties file (stubs/server/accounts.properties); sent mails are written as .eml files
// to an outbox folder. The app reaches it through the system property interviewapp.server.
// Command line: StandInServer [port] [accounts file] [outbox folder]
package stubserver;

import com.garvetia.interviewapp.utility.PasswordCipher;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import jakarta.activation.DataHandler;
import jakarta.mail.BodyPart;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.internet.ContentDisposition;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class StandInServer {
    private final HttpServer server;
    private final Properties accounts = new Properties();
    private final File outbox;

    public StandInServer(int port, File accountsFile, File outbox) throws IOException {
        try (FileReader reader = new FileReader(accountsFile)) {
            accounts.load(reader);
        }
        this.outbox = outbox;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/webapi/rea/ac.jsp", exchange -> answer(exchange, signIn(readJson(exchange))));
        server.createContext("/webapi/createuser/signupWebMail.jsp", exchange -> answer(exchange, webCode(readJson(exchange))));
        server.createContext("/webapi/mail/sendmail.jsp", exchange -> answer(exchange, sendMail(exchange)));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String password(String email) {
        return accounts.getProperty("account." + email);
    }

    /** resp 250 with an empty data.p when the key and the account's password match, else 105. */
    private JsonObject signIn(JsonObject request) {
        String email = request.get("email").getAsString();
        String expected = password(email);
        JsonObject response = new JsonObject();
        if (!sha256Hex(email + request.get("di").getAsString()).equals(request.get("key").getAsString())) {
            response.addProperty("resp", 105);
            response.addProperty("desc", "Invalid request key");
        } else if (expected == null || !expected.equals(PasswordCipher.decrypt(request.get("pw").getAsString()))) {
            response.addProperty("resp", 105);
            response.addProperty("desc", "Wrong e-mail or password");
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("p", "");
            response.addProperty("resp", 250);
            response.add("data", data);
        }
        return response;
    }

    /** status true with the code's account (its password encrypted) for a known code, else false. */
    private JsonObject webCode(JsonObject request) {
        String code = request.get("reqotp").getAsString();
        String email = accounts.getProperty("code." + code);
        String key = sha256Hex(request.get("flag").getAsString() + code + request.get("source").getAsString());
        JsonObject response = new JsonObject();
        boolean known = email != null && key.equals(request.get("key").getAsString());
        response.addProperty("status", known);
        if (known) {
            JsonObject info = new JsonObject();
            info.addProperty("Lname", email);
            info.addProperty("Lpass", PasswordCipher.encrypt(password(email)));
            response.add("Linfo", info);
        }
        return response;
    }

    /** Writes the posted mail with its attachments to the outbox when from and pass are an account's. */
    private JsonObject sendMail(HttpExchange exchange) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("response", "FAILED");
        try {
            MimeMultipart form = new MimeMultipart(new ByteArrayDataSource(exchange.getRequestBody(),
                    exchange.getRequestHeaders().getFirst("Content-Type")));
            // Form fields by name, as a form handler reads them: a repeated name keeps its last part.
            Map<String, BodyPart> fields = new LinkedHashMap<>();
            for (int i = 0; i < form.getCount(); i++) {
                BodyPart part = form.getBodyPart(i);
                fields.put(new ContentDisposition(part.getHeader("Content-Disposition")[0]).getParameter("name"), part);
            }
            String from = text(fields.get("from"));
            if (from == null || password(from) == null || !password(from).equals(text(fields.get("pass")))) {
                return response;
            }
            MimeBodyPart body = new MimeBodyPart();
            body.setText(text(fields.get("body")), "UTF-8", "html");
            MimeMultipart mail = new MimeMultipart(body);
            for (BodyPart part : fields.values()) {
                if (part.getFileName() != null) {
                    MimeBodyPart attachment = new MimeBodyPart();
                    attachment.setDataHandler(new DataHandler(new ByteArrayDataSource(part.getInputStream(), "application/octet-stream")));
                    attachment.setFileName(part.getFileName());
                    mail.addBodyPart(attachment);
                }
            }
            MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
            message.setFrom(new InternetAddress(from));
            message.setRecipients(Message.RecipientType.TO, text(fields.get("to")));
            message.setSubject(text(fields.get("sub")), "UTF-8");
            message.setContent(mail);
            outbox.mkdirs();
            try (OutputStream out = new FileOutputStream(File.createTempFile("mail", ".eml", outbox))) {
                message.writeTo(out);
            }
            response.addProperty("response", "SUCCESS");
        } catch (jakarta.mail.MessagingException e) {
            e.printStackTrace();
        }
        return response;
    }

    private static String sha256Hex(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(BodyPart part) throws IOException, jakarta.mail.MessagingException {
        return part == null ? null : new String(part.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void answer(HttpExchange exchange, JsonObject response) throws IOException {
        byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                new File(args.length > 1 ? args[1] : "stubs/server/accounts.properties"),
                new File(args.length > 2 ? args[2] : "target/outbox"));
        System.out.println("Stand-in server at " + server.url());
    }
}
