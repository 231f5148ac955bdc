package imserver;

import com.zalnenia.android.IMsdk.test.Test;

import java.io.FileInputStream;
import java.util.Properties;

import stubserver.StubServer;

/** Starts the server and IM stand-ins at the NameServiceAddr of ./conf/sdk.properties, then the SDK's Test program. */
public class SdkLoadTest {
    public static void main(String[] args) throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("./conf/sdk.properties")) {
            p.load(in);
        }
        System.setProperty("haofenshu.server", p.getProperty("NameServiceAddr"));
        ImServer.start(StubServer.start());
        Test.main(args);
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getSimpleName().equals("sdkThread")) t.join();
        System.exit(0);
    }
}
