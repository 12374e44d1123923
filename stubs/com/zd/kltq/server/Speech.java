// Stand-in for the text-to-speech service of the voice broadcast: part of the replacement server.
// Debian's espeak-ng speaks the text (Mandarin voice) and lame encodes it as MP3.
package com.zd.kltq.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

final class Speech {
    private Speech() {
    }

    /** MP3 audio of the text spoken at the given speed (espeak-ng words per minute). */
    static byte[] mp3(String text, int wordsPerMinute) throws IOException, InterruptedException {
        Path wav = Files.createTempFile("speech", ".wav");
        Path mp3 = Files.createTempFile("speech", ".mp3");
        try {
            run("espeak-ng", "-v", "cmn", "-s", String.valueOf(wordsPerMinute), "-w", wav.toString(), text);
            run("lame", "--quiet", wav.toString(), mp3.toString());
            return Files.readAllBytes(mp3);
        } finally {
            Files.deleteIfExists(wav);
            Files.deleteIfExists(mp3);
        }
    }

    private static void run(String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new IOException(command[0] + " timed out");
        }
        if (p.exitValue() != 0) {
            throw new IOException(command[0] + " failed with exit code " + p.exitValue());
        }
    }
}
