/*
 * Stand-in for the app's content server. It listens on 127.0.0.1 and answers each GET with the
 * file named by the last segment of the URL's path, taken from a folder (404 when there is none).
 * Every answer carries a Date header: the clock's, or noon GMT of a date given at its start, since
 * the app takes its date from that header alone. The answers are written by hand on a socket so
 * that the Date header is the one chosen here.
 *
 * java HoroscopeServer PORT FOLDER [YYYY-MM-DD]   (port 0: any free port; the port is printed)
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HoroscopeServer implements Runnable {

    private final ServerSocket socket;
    private final File folder;
    private final Date date;

    /** date is YYYY-MM-DD, or null for the clock's date. */
    public HoroscopeServer(int port, File folder, String date) throws Exception {
        this.folder = folder;
        if (date == null) {
            this.date = null;
        } else {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            day.setTimeZone(TimeZone.getTimeZone("GMT"));
            this.date = day.parse(date + " 12:00");
        }
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                try {
                    answer(client);
                } finally {
                    client.close();
                }
            } catch (IOException e) {
                // closed, or a client that went away
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
        String request = in.readLine();
        for (String header = in.readLine(); header != null && header.length() > 0; header = in.readLine()) {
        }
        // "GET http://host/path/name.txt HTTP/1.1": the file is the path's last segment
        String path = request == null ? "" : request.split(" ")[1];
        File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
        byte[] body = new byte[0];
        String status = "404 Not Found";
        if (request != null && request.startsWith("GET ") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            status = "200 OK";
        }
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\n"
                + "Date: " + http.format(date == null ? new Date() : date) + "\r\n"
                + "Content-Type: text/plain\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n").getBytes("ISO-8859-1"));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        HoroscopeServer server = new HoroscopeServer(Integer.parseInt(args[0]), new File(args[1]),
                args.length > 2 ? args[2] : null);
        System.out.println(server.getPort());
        server.run();
    }
}
