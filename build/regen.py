#!/usr/bin/env python3
"""Run from the checkout's root after `mvn -B -q compile` (target/classes then holds R, the AARs and the Kotlin
classes; /tmp/cp.txt holds the compile class path: `mvn -q dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt`).
Compiles every file of src/main/java (plus all of stubs/) with javac, drops the files with errors until the
rest compiles, and rewrites build/excluded.txt with the result. Prints the counts."""
import subprocess,re,os,sys
cp=':'.join([p for p in open('/tmp/cp.txt').read().strip().split(':') if not p.endswith('.aar')]+['target/classes'])
files=sorted(os.path.relpath(os.path.join(d,f),'src/main/java') for d,_,fs in os.walk('src/main/java') for f in fs if f.endswith('.java'))
stubs=[os.path.join(d,f) for d,_,fs in os.walk('stubs') for f in fs if f.endswith('.java')]
excl=set()
if not os.path.exists('target/classes/app/netlog/ApiClientHolder.class'):
    subprocess.run(['mvn','-B','-q','-o','org.jetbrains.kotlin:kotlin-maven-plugin:2.1.0:compile@compile'])
out='/tmp/regen-out-%d'%os.getpid()
while True:
    inc=[f for f in files if f not in excl]
    os.makedirs(out,exist_ok=True)
    open(out+'.args','w').write('\n'.join(['src/main/java/'+f for f in inc]+stubs))
    r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-proc:none','-implicit:none','-d',out,'-cp',cp,'-sourcepath','/nonexist','@'+out+'.args'],capture_output=True,text=True)
    bad=set(re.findall(r'^src/main/java/(\S+?\.java):\d+: error',r.stderr,re.M))
    stubbad=set(re.findall(r'^(stubs/\S+?\.java):\d+: error',r.stderr,re.M))
    if stubbad: print('STUB ERRORS:',stubbad); print(r.stderr[:3000]); sys.exit(1)
    if not bad: break
    excl|=bad
allf=set(os.path.relpath(os.path.join(d,f),'src/main/java') for d,_,fs in os.walk('src/main/java') for f in fs)
old=[l.split('#')[0].strip().rstrip('/') for l in open('build/excluded.txt') if l.split('#')[0].strip()]
excl|={f for f in allf if f.endswith('.kt') and any(f==o or f.startswith(o+'/') for o in old)}
def under(folder): return {f for f in allf if f.startswith(folder+'/')}
res=[]
def walk(folder):
    fs=under(folder) if folder else allf
    if folder and fs and fs<=excl:
        res.append(folder+'/'); return
    pre=len(folder)+1 if folder else 0
    for s in sorted({f[pre:].split('/')[0] for f in fs if '/' in f[pre:]}): walk((folder+'/' if folder else '')+s)
    for f in sorted(fs):
        if '/' not in f[pre:] and f in excl: res.append(f)
walk('')
hdr=''.join(l for l in open('build/excluded.txt') if l.startswith('#'))
open('build/excluded.txt','w').write(hdr+'\n'.join(res)+'\n')
print('in build:',len(files)-len(excl&set(files)),'java files; excluded:',len(excl&set(files)),'java; lines:',len(res))
