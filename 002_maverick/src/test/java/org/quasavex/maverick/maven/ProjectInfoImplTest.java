/*
 * Tests that genapp, using the real Command, writes a project.xml holding the given values, and
 * that Command turns a failing exit into an IOException.
 */
package org.quasavex.maverick.maven;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectInfoImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void genappWritesTheProjectWithItsValues() throws Exception {
        // The work folder does not exist beforehand; genapp is expected to write into it anyway.
        File dir = new File(folder.getRoot(), "work");
        ProjectInfo project = new ProjectInfoImpl("myapp", dir.getPath(), "default", "My Application", "org.example", "hanako");
        project.setCommand(new Command());
        project.genapp();
        String xml = Files.readString(new File(dir, "project.xml").toPath());
        assertTrue(xml.contains("<id>myapp</id>") && xml.contains("<name>My Application</name>")
                && xml.contains("<package>org.example</package>") && xml.contains("<id>hanako</id>"));
    }

    @Test(expected = IOException.class)
    public void failingCommandThrows() throws Exception {
        // The false command exits with 1, so this test needs false on the system path.
        new Command().execute(List.of("false"));
    }
}
