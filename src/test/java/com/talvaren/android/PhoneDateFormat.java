/*
 * Makes the JVM's SimpleDateFormat accept a colon in a numeric zone offset by rewriting its
 * bytecode at run time. install checks whether parsing already succeeds, then attaches to its own
 * process and loads a manifest-only jar naming this class as agent; agentmain then retransforms
 * SimpleDateFormat once through tolerateColon, which prepends a check to subParseNumericZone. The
 * installed flag and the synchronized install keep the attach to one per class load.
 */
package com.talvaren.android;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.text.SimpleDateFormat;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import com.sun.tools.attach.AgentInitializationException;
import com.sun.tools.attach.AgentLoadException;
import com.sun.tools.attach.AttachNotSupportedException;
import com.sun.tools.attach.VirtualMachine;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Android's SimpleDateFormat reads a zone offset with or without its colon: pattern Z takes "+00:00" as well as
 * "+0000" (libcore, "Be more tolerant of colon", b/26426526). The JVM's takes only "+0000", and the app reads the
 * times the backend writes, and those it writes itself ("...:00+00:00"), with yyyy-MM-dd'T'HH:mm:ssZ, as
 * java.time reads them. The host makes the JVM's parse as the phone's: where two hour digits are followed by a
 * colon, the offset is read as hh:mm. It loads itself as an agent into its own JVM (-Djdk.attach.allowAttachSelf=true).
 */
public final class PhoneDateFormat {
    /**
     * Set only after the agent has loaded, so a failed attach is tried again on the next call.
     */
    private static boolean installed;

    private PhoneDateFormat() {
    }

    static synchronized void install() throws IOException {
        // parse with a ParsePosition returns null rather than throwing on failure, so a non-null
        // result means offsets with a colon already parse and nothing is patched.
        if (installed || new SimpleDateFormat("Z").parse("+00:00", new java.text.ParsePosition(0)) != null) {
            return;
        }
        // The jar carries only the manifest; Can-Retransform-Classes is needed for agentmain's
        // retransformClasses call to be allowed.
        File jar = File.createTempFile("phone-date-format", ".jar");
        jar.deleteOnExit();
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Agent-Class", PhoneDateFormat.class.getName());
        manifest.getMainAttributes().putValue("Can-Retransform-Classes", "true");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
            out.flush();
        }
        try {
            // Attaching to its own pid is refused unless the JVM runs with
            // jdk.attach.allowAttachSelf=true.
            VirtualMachine vm = VirtualMachine.attach(String.valueOf(ProcessHandle.current().pid()));
            try {
                vm.loadAgent(jar.getAbsolutePath());
            } finally {
                vm.detach();
            }
        } catch (AttachNotSupportedException | AgentLoadException | AgentInitializationException e) {
            // Attach failures surface as IOException, the one checked exception install declares.
            throw new IOException(e);
        }
        installed = true;
    }

    public static void agentmain(String args, Instrumentation instrumentation) throws Exception {
        ClassFileTransformer transformer = new ClassFileTransformer() {
            @Override
            public byte[] transform(Module module, ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
                // Returning null leaves every other class as loaded.
                return "java/text/SimpleDateFormat".equals(name) ? tolerateColon(bytes) : null;
            }
        };
        instrumentation.addTransformer(transformer, true);
        try {
            // SimpleDateFormat is already loaded, so only retransforming reaches it; removing the
            // transformer afterwards stops it from seeing later loads.
            instrumentation.retransformClasses(SimpleDateFormat.class);
        } finally {
            instrumentation.removeTransformer(transformer);
        }
    }

    /** subParseNumericZone(text, start, sign, count, colon, calb) begins: colon |= text.charAt(start + 2) == ':'. */
    static byte[] tolerateColon(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        // Flags 0 means no frames or max stack are computed, so the inserted code supplies its own
        // frame and stack size.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodVisitor method = super.visitMethod(access, name, descriptor, signature, exceptions);
                // The descriptor prefix picks the overload taking (String, int, int, int, boolean,
                // ...).
                if (!name.equals("subParseNumericZone") || !descriptor.startsWith("(Ljava/lang/String;IIIZ")) {
                    return method;
                }
                return new MethodVisitor(Opcodes.ASM9, method) {
                    @Override
                    public void visitCode() {
                        super.visitCode();
                        Label keep = new Label();
                        // Slots follow the instance method's parameters: 1 text, 2 start, 5 colon.
                        // An already-true colon skips the check.
                        visitVarInsn(Opcodes.ILOAD, 5);
                        visitJumpInsn(Opcodes.IFNE, keep);
                        visitVarInsn(Opcodes.ALOAD, 1);
                        visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/String", "length", "()I", false);
                        visitVarInsn(Opcodes.ILOAD, 2);
                        visitInsn(Opcodes.ICONST_2);
                        visitInsn(Opcodes.IADD);
                        // Guards charAt: with length 5 and start 3, start + 2 is 5, not below the
                        // length, so nothing is read.
                        visitJumpInsn(Opcodes.IF_ICMPLE, keep);
                        visitVarInsn(Opcodes.ALOAD, 1);
                        visitVarInsn(Opcodes.ILOAD, 2);
                        visitInsn(Opcodes.ICONST_2);
                        visitInsn(Opcodes.IADD);
                        visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/String", "charAt", "(I)C", false);
                        visitIntInsn(Opcodes.BIPUSH, ':');
                        // With text "+05:30" and start 1, charAt(3) is ':', so colon becomes true
                        // and the offset is read as hh:mm.
                        visitJumpInsn(Opcodes.IF_ICMPNE, keep);
                        visitInsn(Opcodes.ICONST_1);
                        visitVarInsn(Opcodes.ISTORE, 5);
                        visitLabel(keep);
                        // Every jump reaches keep with an empty stack and the parameters' locals,
                        // the same as the method's entry frame.
                        visitFrame(Opcodes.F_SAME, 0, null, 0, null);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Two string loads plus the constant 2 stack three values at once.
                        super.visitMaxs(Math.max(maxStack, 3), maxLocals);
                    }
                };
            }
        }, 0);
        return writer.toByteArray();
    }
}
