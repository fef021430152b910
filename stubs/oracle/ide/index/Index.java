/*
 * Stand-in for the IDE host: the index of a project's files. A query walks the project's source
 * folder (P/src, beside the project file) for the files that match the criteria's
 * "file.extension".
 */
package oracle.ide.index;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;

public class Index {
    private final Project project;

    Index(Project project) {
        this.project = project;
    }

    /** IndexManager gives each caller an index of its own, so there is nothing to lock. */
    public void lock() {
    }

    public void unlock() {
    }

    public void release() {
    }

    public URL[] blockingQuery(QueryCriteria criteria) throws Exception {
        String extension = criteria.get("file.extension");
        Path srcDir = Paths.get(project.getBaseDirectory(), "src");
        List<URL> urls = new ArrayList<URL>();
        if (!Files.isDirectory(srcDir)) {
            return new URL[0];
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(srcDir)) {
            files = walk.filter(Files::isRegularFile)
                        .filter(p -> extension == null || p.getFileName().toString().endsWith(extension))
                        .sorted()
                        .collect(Collectors.toList());
        }
        for (Path p : files) {
            urls.add(URLFactory.newURL(p.toFile().getAbsolutePath()));
        }
        return urls.toArray(new URL[0]);
    }
}
