package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.unittest.NetInterFaceTest;

import junit.framework.Test;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;

/**
 * Plays the instrumentation runner's part for unittest/NetInterFaceTest against stubs/server: its init and login
 * first (as its comments ask), then each of its tests with the app as context, reading what they print.
 */
@RunWith(RobolectricTestRunner.class)
public class NetInterFaceRunnerTest {

    @org.junit.Test
    public void itsCallsAnswerFromTheServer() throws Exception {
        Program.server();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        TestSuite suite = new TestSuite(NetInterFaceTest.class);
        TestResult result = new TestResult();
        try {
            NetInterFaceTest first = new NetInterFaceTest();
            first.init();
            first.login();
            for (Enumeration<Test> tests = suite.tests(); tests.hasMoreElements(); ) {
                NetInterFaceTest test = (NetInterFaceTest) tests.nextElement();
                test.setContext(RuntimeEnvironment.getApplication());
                test.run(result);
            }
        } finally {
            System.setOut(out);
        }
        String lines = printed.toString("UTF-8");
        System.out.print(lines);
        assertEquals(10, result.runCount());
        assertTrue(result.wasSuccessful());
        String base = NetHelper.getBaseAddress();
        assertTrue(lines, lines.contains("url->" + base + "to_appLogin.shtml\ndata->{") && lines.contains("\"userId\":20"));
        assertTrue(lines, lines.contains("url->" + base + "cus_service.shtml\ndata->{"));
        // every call answers: init, login and its nine tests print their url, none an error
        assertEquals(lines, 11, lines.split("url->", -1).length - 1);
        assertTrue(lines, !lines.contains("error->"));
    }
}
