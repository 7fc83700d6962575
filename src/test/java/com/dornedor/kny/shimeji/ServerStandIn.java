package com.dornedor.kny.shimeji;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Path;

/**
 * The app's server stand-in (stubs/server/ShimejiServer.java) on 127.0.0.1:443, as a child process of this JVM:
 * start() runs it unless something already answers there and waits for its "READY"; stop() ends it (tests of
 * "server down"); it is also stopped when the JVM exits. It inherits SHIELD_* from this JVM's environment and is
 * run from the project folder (surefire's and phone.sh's working directory).
 */
public final class ServerStandIn {
    static final int PORT = 443;
    private static Process process;
    private static boolean hooked;

    public static synchronized void start() {
        if (process != null && process.isAlive() || answering()) return;
        try {
            process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "stubs/server/ShimejiServer.java").redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/null"))).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder said = new StringBuilder();
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("READY")) said.append(line).append('\n');
            if (line == null) throw new IllegalStateException("server stand-in did not start:\n" + said);
            Thread drain = new Thread(() -> out.lines().forEach(l -> {
                if (Boolean.getBoolean("phone.log")) System.err.println("server: " + l);
            }), "server-stand-in-output");
            drain.setDaemon(true);
            drain.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (!hooked) Runtime.getRuntime().addShutdownHook(new Thread(ServerStandIn::stop));
        hooked = true;
    }

    public static synchronized void stop() {
        if (process == null) {
            if (answering()) throw new IllegalStateException("the server on port " + PORT + " was not started by this JVM");
            return;
        }
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        process = null;
    }

    public static boolean answering() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
